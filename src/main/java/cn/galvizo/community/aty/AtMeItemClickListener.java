/*
 * Click handler for a topic in the at-me list: it runs the tracked click with the given tags
 * first, then opens the bound topic from the adapter's activity.
 */
package cn.galvizo.community.aty;

import android.view.View;

import cn.galvizo.ClickTracker;
import cn.galvizo.Navigator;
import cn.galvizo.community.data.TopicEntity;

final class AtMeItemClickListener extends ClickTracker.TrackedClickListener
{

    AtMeItemClickListener(SQAtMeListAty.AtMeListAdapter a1, String as[], TopicEntity topicentity)
    {
        super(as);
        owner = a1;
        topic = topicentity;
    }

    public final void onClick(View view)
    {
        super.onClick(view);
        Navigator.openTopic(owner.aty, topic);
    }

    final SQAtMeListAty.AtMeListAdapter owner;
    final TopicEntity topic;
}
