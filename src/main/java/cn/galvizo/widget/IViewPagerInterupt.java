/*
 * Declares one yes-or-no query, isInterupt, for implementing classes to answer.
 */
package cn.galvizo.widget;

/**
 * 
 * @Description ViewPager拦截接口
 * 
 */
public interface IViewPagerInterupt {
	boolean isInterupt();
}
