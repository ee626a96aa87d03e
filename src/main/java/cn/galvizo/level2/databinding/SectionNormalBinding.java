package cn.galvizo.level2.databinding;

import android.view.View;
import android.widget.TextView;

/**
 * The binding type of include_section_normal (a section title with a divider), as the pages that
 * include it (FragMoreBindingImpl, MarketGridBinding) name it; TextItemBinding is its generated
 * implementation.
 */
public abstract class SectionNormalBinding extends TitleTextBinding {

    protected SectionNormalBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText, View divider) {
        super(_bindingComponent, _root, _localFieldCount, titleText, divider);
    }
}
