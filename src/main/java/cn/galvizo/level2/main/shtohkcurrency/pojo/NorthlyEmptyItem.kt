package cn.galvizo.level2.main.shtohkcurrency.pojo

import app.list.model.TableItem

/**
 * 北向资金为空
 */
class NorthlyEmptyItem : TableItem()
