package cn.galvizo.level2.zxg.event

/**
 * 分组名称修改
 */
class GroupNameChanged {
}
