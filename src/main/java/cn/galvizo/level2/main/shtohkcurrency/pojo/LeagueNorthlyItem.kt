package cn.galvizo.level2.main.shtohkcurrency.pojo

import app.list.model.TableItem

/**
 * 个股数据Item
 */
class LeagueNorthlyItem : TableItem()
