/*
 * Parses a JSON response, through the CJsonObject base, into two TaskData groups, daily and
 * normal, read from the "data" object. Each group has a title, a URL and a list of Task entries
 * taken from its "item" array. Task keeps its done flag as an int and exposes its five string
 * parameters by a zero-based index. Its iconBmp and taskTrigger fields are left at null and 0 by
 * parsing.
 */
package cn.galvizo.data;

import android.graphics.Bitmap;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CCoinsTasksData extends CJsonObject{
    public final String DATA = "data";
    public final String DAILY = "daily";
    public final String NORMAL = "normal";
    public final String TITLE = "title";
    public final String URL = "url";
    public final String ITEM = "item";
    public final String DONE = "done";
    public final String TASK_ID = "taskid";
    public final String NAME = "name";
    public final String ICON = "icon";
    public final String COIN = "coin";
    public final String EXP = "exp";
    public final String ADD_DAYS_RIGHT = "adddaysright";
    public final String TASK_PARAM1 = "taskparam1";
    public final String TASK_PARAM2 = "taskparam2";
    public final String TASK_PARAM3 = "taskparam3";
    public final String TASK_PARAM4 = "taskparam4";
    public final String TASK_PARAM5 = "taskparam5";
    public final String START_VERSION = "startversion";
    public final String END_VERSION = "endversion";
    public final String LOGIN_DAYS = "logindays";

    private TaskData daily;
    private TaskData normal;

    public CCoinsTasksData(String data){
        super(data);
        // Invalid input or a missing "data" object leaves both groups null.
        if (isValidate()){
            JSONObject jsonObject = mJsonObject.optJSONObject(DATA);
            if (jsonObject != null){
                daily = parseTaskData(jsonObject.optJSONObject(DAILY));
                normal = parseTaskData(jsonObject.optJSONObject(NORMAL));
            }
        }
    }

    public TaskData getDaily() {
        return daily;
    }

    public TaskData getNormal() {
        return normal;
    }

    /**
     * An absent object yields a TaskData with a null title, url and items. When the object exists
     * but has no "item" array, items is an empty list.
     */
    private TaskData parseTaskData(JSONObject jsonObject){
        TaskData taskData = new TaskData();
        if (jsonObject != null){
            taskData.title = jsonObject.optString(TITLE);
            taskData.url = jsonObject.optString(URL);
            taskData.items = parseItemsArray(jsonObject.optJSONArray(ITEM));
        }
        return taskData;
    }

    /**
     * Builds one Task per array element, in order; absent numeric fields default to 0 and absent
     * text fields to the empty string.
     */
    private ArrayList<Task> parseItemsArray(JSONArray jsonArray){
        ArrayList<Task> tasks = new ArrayList<>();
        if (jsonArray != null){
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                Task task = new Task();
                task.done = jsonObject.optInt(DONE);
                task.taskid = jsonObject.optInt(TASK_ID);
                task.name = jsonObject.optString(NAME);
                task.icon = jsonObject.optString(ICON);
                task.coin = jsonObject.optInt(COIN);
                task.exp = jsonObject.optInt(EXP);
                task.adddaysright = jsonObject.optInt(ADD_DAYS_RIGHT);
                task.taskparam1 = jsonObject.optString(TASK_PARAM1);
                task.taskparam2 = jsonObject.optString(TASK_PARAM2);
                task.taskparam3 = jsonObject.optString(TASK_PARAM3);
                task.taskparam4 = jsonObject.optString(TASK_PARAM4);
                task.taskparam5 = jsonObject.optString(TASK_PARAM5);
                task.startversion = jsonObject.optInt(START_VERSION);
                task.endversion = jsonObject.optInt(END_VERSION);
                task.logindays = jsonObject.optInt(LOGIN_DAYS);

                tasks.add(task);
            }
        }
        return tasks;
    }

    @Override
    public void clearData() {

    }

    /**
     * Non-static inner classes, so each TaskData and Task keeps a reference to the enclosing parse
     * result.
     */
    public class TaskData{
        public String title;
        public String url;
        public ArrayList <Task> items;
    }

    /**
     * One task entry; done, taskid, coin, exp, adddaysright and the version and login-day fields
     * are ints, and the parameters, name and icon are strings.
     */
    public class Task{
        public int done;
        public int taskid;
        public String name;
        public String icon;
        public int coin;
        public int exp;
        public int adddaysright;
        public String taskparam1;
        public String taskparam2;
        public String taskparam3;
        public String taskparam4;
        public String taskparam5;
        public int startversion;
        public int endversion;
        public int logindays;

        public int taskTrigger = 0;

        // 任务图标
        public Bitmap iconBmp = null;

        /**
         * Any nonzero done counts as done: 1 or 2 gives true, and 0 gives false.
         */
        public boolean isDone(){
            if (this.done == 0){
                return false;
            }else {
                return true;
            }
        }

        /**
         * Writes only 1 or 0, so a parsed 2 becomes 1 after setDone(true).
         */
        public void setDone(boolean isDone){
            if (isDone){
                this.done = 1;
            }else {
                this.done = 0;
            }
        }

        /**
         * The index is zero-based: 0 returns taskparam1 and 4 returns taskparam5, so 2 gives
         * taskparam3. Any other index, including 5 or a negative number, returns null.
         */
        public String getTaskParam(int paramId) {
            String ret;
            switch (paramId) {
                case 0:
                    ret = this.taskparam1;
                    break;
                case 1:
                    ret = taskparam2;
                    break;
                case 2:
                    ret = taskparam3;
                    break;
                case 3:
                    ret = taskparam4;
                    break;
                case 4:
                    ret = taskparam5;
                    break;
                default:
                    ret = null;
            }

            return ret;
        }
    }

}
