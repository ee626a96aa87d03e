/*
 * Base model for chart drawings: a type code set by each subclass constructor, palette indices for
 * colour and stroke width, and a name. Both palettes are filled from theme resources once, at
 * class initialization.
 */
package cn.galvizo.level2.kanalysis.model;

import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.ArrayList;
import java.util.List;

public class AnalysisParam implements Cloneable {

    public int type = 0;

    public int colorIndex = 0;

    public int widthIndex = 0;

    private String name = "";

    public static final List<Integer> COLORS = new ArrayList<>();
    public static final List<Integer> WIDTHS = new ArrayList<>();

    static {
        COLORS.clear();

        COLORS.add(Theme.getColor(R.color.k_analysis_color1));
        COLORS.add(Theme.getColor(R.color.k_analysis_color2));
        COLORS.add(Theme.getColor(R.color.k_analysis_color3));
        COLORS.add(Theme.getColor(R.color.k_analysis_color4));
        COLORS.add(Theme.getColor(R.color.k_analysis_color5));
        COLORS.add(Theme.getColor(R.color.k_analysis_color6));

        WIDTHS.clear();
        WIDTHS.add(Theme.getDimm(R.dimen.px2));
        WIDTHS.add(Theme.getDimm(R.dimen.px4));
        WIDTHS.add(Theme.getDimm(R.dimen.px8));
    }

    /**
     * Shallow copy through Object.clone. Because the class implements Cloneable, the catch cannot
     * run, so the result is not null.
     */
    @Override
    public AnalysisParam clone() {
        AnalysisParam mParam = null;
        try {
            mParam = (AnalysisParam) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return mParam;
    }

    public String getName() {
        return name;
    }

    /**
     * Out-of-range indices fall back to the first colour, e.g. colorIndex 6 or -1 both give
     * COLORS.get(0) with six colours.
     */
    public int getColor() {
        if (colorIndex < 0 || colorIndex >= COLORS.size()) {
            return COLORS.get(0);
        }

        return COLORS.get(colorIndex);
    }

    /**
     * Stroke width uses the same fallback: widthIndex 3 gives the first of the three widths.
     */
    public int getWidth() {
        if (widthIndex < 0 || widthIndex >= WIDTHS.size()) {
            return WIDTHS.get(0);
        }

        return WIDTHS.get(widthIndex);
    }

    public void setName(String name) {
        this.name = name;
    }
}
