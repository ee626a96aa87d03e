/*
 * Wraps a list of Hold entries under the field position. The constructor keeps the caller's list
 * itself, so later changes to that list show through here.
 */
package cn.galvizo.level2.pojo;

import java.util.List;

public class HoldJson {


    /**
     * position : [{"price":10.066,"number":200,"code":5222},{"price":10.733,"number":100,"code":5218},{"price":1,"number":100,"code":5200},{"price":1,"number":100037,"code":5311},{"price":10.033,"number":1900,"code":5201}]
     */

    public List<Hold> position;

    public HoldJson(List<Hold> position) {
        this.position = position;
    }
}
