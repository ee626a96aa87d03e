/*
 * Holder of diagram arrays for a stick view and a table, including separate up and down line
 * arrays, plus one vol value.
 */
package cn.galvizo.level2.main.marketnew.pojo;

import nano.UpdownStatisticResponse.UpdownStatistic_Response.Statistic_Diagram;

public class StickData {

    public Statistic_Diagram[] stickDiagram;
    public float vol;
    public Statistic_Diagram[] tableDiagram;
    public Statistic_Diagram[] tableLineUp;
    public Statistic_Diagram[] tableLineDown;
}
