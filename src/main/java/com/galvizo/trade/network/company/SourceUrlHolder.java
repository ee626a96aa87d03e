/*
 * Base class keeping the URL a reply came from in one private field, set by the constructor and
 * serialized with subclasses.
 */
package com.galvizo.trade.network.company;

import java.io.Serializable;

public class SourceUrlHolder implements Serializable{

    private static final long serialVersionUID = -1907602670431419240L;

    /**
     * 返回时对应的Url
     */
    private String m_strSourceUrl="";

    public SourceUrlHolder() {

    }

    public SourceUrlHolder(String m_strSourceUrl) {
        this.m_strSourceUrl = m_strSourceUrl;
    }
}
