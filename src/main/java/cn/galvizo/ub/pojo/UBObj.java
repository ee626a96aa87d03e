/*
 * Holds one user-behaviour upload: device and user fields, plus page rows and event rows where
 * each row is a list of strings.
 */
package cn.galvizo.ub.pojo;

import java.util.List;

public class UBObj {
    public String version
            , userId
            , guid //设备唯一id
            , systemversion
            , productid
            , platformid;
    public Data data;

    public static class Data {

        /**
         * Column names for a page row, in the order that row's strings follow.
         */
        public String[] pagekey = {"SourceView", "TargetView", "EnterTime", "QuitTime", "Duration", "Attribute"};
        public String[] eventkey = {"EventId", "EventDate", "Attribute"};

        public List<List<String>> pagevalue;
        public List<List<String>> eventvalue;

    }

}
