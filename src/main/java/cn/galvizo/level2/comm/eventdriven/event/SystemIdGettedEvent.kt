/*
 * Event holding a nullable name and id, both mutable after construction.
 */
package cn.galvizo.level2.comm.eventdriven.event

class SystemIdGettedEvent(var name: String?, var id: String?)
