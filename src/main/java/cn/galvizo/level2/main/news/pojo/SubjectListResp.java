/*
 * Wraps a list of subjects in one public detail field.
 */
package cn.galvizo.level2.main.news.pojo;

import java.util.List;

public class SubjectListResp {


    public List<Subject> detail;

}
