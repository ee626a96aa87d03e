/*
 * Keeps red-dot badges as a static tree of keyed nodes under a root, prebuilt with a few fixed
 * branches. Showing a node marks every ancestor shown, and hiding it recomputes each ancestor from
 * its children, so a parent stays lit while any child is. Each node that changes is pushed to
 * listeners whose key list contains its key. An instance registers for app events and lights nodes
 * on new messages and on init.
 */
package cn.galvizo.level2.util;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import app.event.EventDriven;
import cn.galvizo.compiler.Drivable;
import cn.galvizo.emim.event.ImNewMsgEvent;
import cn.galvizo.event.InitEvent;
import cn.galvizo.level2.comm.SystemInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 以树型节点管理小红点
 * 红点状态管理：监听者，小红点树
 */
@Drivable
public class RedDotManager extends EventDriven {

    private static Node root = new Node("root", null);

    /**
     * Keys are weak references compared by identity, so adding the same listener twice makes two
     * entries; entries whose listener was collected stay in the map but are skipped.
     */
    private static Map<WeakReference<Listener>, List<String>> listeners = new ConcurrentHashMap<>();

    static {
        getOrCreateNode("msg", "root");
        getOrCreateNode("mine", "root");
        getOrCreateNode("indSettings", "root");
        getOrCreateNode("settings", "mine");
        getOrCreateNode("tkqk", "indSettings");
        getOrCreateNode("serviceMsg", "mine");
    }

    public RedDotManager() {
        register(InitEvent.class, ImNewMsgEvent.class);
    }

    @NonNull
    private static Node getOrCreateNode(String key, String parentKey) {
        // The parent is searched for anywhere in the tree and the first depth-first match is used;
        // an existing child with the same key is reused.
        Node parent = findNode(parentKey, root);

        Node foundChild = null;
        for (Node child : parent.children) {
            if (child.key.equals(key)) {
                foundChild = child;
                break;
            }
        }
        if (foundChild != null)
            return foundChild;

        foundChild = new Node(key, parent);
        parent.children.add(foundChild);
        return foundChild;
    }

    /**
     * Depth-first pre-order search returning the first node with the key, or null.
     */
    public static Node findNode(String key, Node node) {
        Node res = null;
        if (node.key.equals(key)) {
            res = node;
        } else if (!ArrayUtils.isEmptyList(node.children)) {
            for (Node child : node.children) {
                res = findNode(key, child);
                if (res != null)
                    break;
            }
        }
        return res;
    }

    public static boolean isNodeShown(String key) {
        Node node = findNode(key, root);
        if (node == null)
            return false;
        return node.shown;
    }

    private static void notifyNodeChanged(Node node) {
        for (WeakReference<Listener> wr : listeners.keySet()) {
            Listener listener = wr.get();
            List<String> targetKeys = listeners.get(wr);
            if (listener != null && targetKeys.contains(node.key)) {
                Log.v("chatm", node.key + ":changed->" + node.shown);
                listener.onNodeChanged(node);
            }
        }
    }

    public static void addListener(Listener listener, List<String> targetKeys) {
        // Each existing target node's current state is delivered at once so the listener starts in
        // sync.
        listeners.put(new WeakReference<>(listener), targetKeys);
        for (String targetKey : targetKeys) {
            Node node = findNode(targetKey, root);
            if (node != null) {
                listener.onNodeChanged(node);
            }
        }
    }

    public interface Listener {
        void onNodeChanged(Node node);
    }

    public static class Node {
        public String key;
        public Node parent;
        public List<Node> children = new ArrayList<>();
        public boolean shown;

        public Node(String key, Node parent) {
            this.key = key;
            this.parent = parent;
        }
    }

    public static void setStateAt(String keyPath, String key, boolean show) {
        Node parent = root;
        if (!TextUtils.isEmpty(keyPath)) {
            parent = findNode(keyPath, root);
        }

        // The search covers only the subtree at keyPath, or the whole tree without one; a missing
        // node is created under keyPath only when keyPath is given, otherwise the call is ignored.
        Node target = findNode(key, parent);
        if (target == null && !TextUtils.isEmpty(keyPath))
            target = getOrCreateNode(key, keyPath);

        if (target == null) {
            return;
        }

        propagateState(target, show);
    }

    private static void propagateState(Node target, boolean shown) {
        target.shown = shown;
        notifyNodeChanged(target);

        // Example: showing tkqk also shows indSettings and then root, notifying each.
        if (shown) {
            Node parent = target.parent;
            while (parent != null) {
                parent.shown = true;
                notifyNodeChanged(parent);
                parent = parent.parent;
            }
        } else {
            // 父节点仅在仍有子节点显示时保持显示
            Node parent = target.parent;
            // Example: hiding tkqk hides indSettings, its only child, but root stays shown while
            // msg or mine is shown.
            while (parent != null) {
                boolean parentShown = false;
                for (Node child : parent.children) {
                    if (child.shown) {
                        parentShown = true;
                        break;
                    }
                }
                parent.shown = parentShown;
                notifyNodeChanged(parent);

                parent = parent.parent;
            }
        }
    }

    public static void setState(String key, boolean show) {
        setStateAt(null, key, show);
    }

    public static void removeListener(Listener listener) {
        for (WeakReference<Listener> wr : listeners.keySet()) {
            Listener l = wr.get();
            // ConcurrentHashMap iterators allow removal during iteration, so matching entries can
            // be removed inside the loop.
            if (l == listener) listeners.remove(wr);
        }
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        // These events only switch badges on; switching them off is left to callers of setState.
        if (event instanceof ImNewMsgEvent) {
            setState("serviceMsg", true);
        }
        if (event instanceof InitEvent) {
            if (SystemInfo.instance.isQkRdShow) {
                setState("tkqk", true);
            }
            if (SystemInfo.instance.hasNewMsg) {
                setState("serviceMsg", true);
            }
        }
    }
}
