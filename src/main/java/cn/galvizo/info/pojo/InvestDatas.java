/*
 * One page of InvestDataInner entries with status, top and last ids and a further-page flag.
 */
package cn.galvizo.info.pojo;

import java.io.Serializable;
import java.util.ArrayList;

public class InvestDatas implements Serializable {

    public int status;
    public String topid;
    public String lastid;
    public ArrayList<InvestDataInner> data;
    public boolean hasNextPage;
}
