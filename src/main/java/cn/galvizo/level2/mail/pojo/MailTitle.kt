/*
 * Empty class; its instances carry no data beyond their type.
 */
package cn.galvizo.level2.mail.pojo

class MailTitle
