/*
 * Progress figures kept as text; SystemProgressBarView parses progressPercent as a float.
 */
package cn.galvizo.level2.main.master.gpcdata;

public class ProgressData {
    public String studyMinutes = "0";  // 学习分钟数
    public String progressPercent = "0.0";   // 我的进度
}
