package cn.galvizo.level2.comm.eventdriven.event

//字体设置改变的通知消息
class FontSizeChangeEvent
