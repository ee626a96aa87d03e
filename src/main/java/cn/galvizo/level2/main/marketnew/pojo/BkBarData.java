/*
 * Public-field holder of per-item colors, names, formatted values, proportions and one vol.
 */
package cn.galvizo.level2.main.marketnew.pojo;

public class BkBarData {

    public int[] colors;
    public float vol;
    public String[] valAfterFormat;
    public float[] valuePres;
    public String[] name;
}
