/*
 * Single-method contract for handing a url string to an implementer.
 */
package cn.galvizo.level2.main.news.frags;

public interface UrlHolder {
    void setUrl(String url);
}
