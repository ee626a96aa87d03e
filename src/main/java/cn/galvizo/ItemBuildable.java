package cn.galvizo;

/**
 * A row of the home page list: names the BaseHomeItem class that shows it. That class must have a
 * public constructor taking the parent ViewGroup.
 */
public interface ItemBuildable {
    Class getItemBuildCls();
}
