/*
 * Lists SzpxResult.Video items with a status, a next-page flag, an update time, and lastid and
 * topid markers.
 */
package cn.galvizo.pojo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Live
 * 
 * 
 */
public class LiveResult implements Serializable {
	public ArrayList<SzpxResult.Video> data;
	public int status;
	public boolean hasNextPage;
	public String updatetime;
	public String lastid;
	public String topid;
}
