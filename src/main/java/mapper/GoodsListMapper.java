package mapper;

/**
 * The same mapper as json.GoodsListMapper, under the package some screens import.
 */
public class GoodsListMapper extends json.GoodsListMapper {
}
