// Stand-in for the ID-card OCR SDK's result (com.intsig.idcardscan.sdk.ResultData, vendor SDK no registry serves).
// The setters keep the SDK's obfuscated one-letter names that its AdapterSDK (in the tree) calls:
// a = front side / completeness / image path, c..h = front-side lines (name, sex, nation,
// birthday, address, id number), i..j = back-side lines (issuing authority, validity).
package com.intsig.idcardscan.sdk;

import java.io.Serializable;

public class ResultData implements Serializable {
    private boolean front;
    private int complete;
    private String imagePath;
    private String name;
    private String sex;
    private String national;
    private String birthday;
    private String address;
    private String id;
    private String issueauthority;
    private String validity;

    public void a(boolean front) {
        this.front = front;
    }

    public void a(int complete) {
        this.complete = complete;
    }

    public void a(String imagePath) {
        this.imagePath = imagePath;
    }

    public void c(String v) {
        name = v;
    }

    public void d(String v) {
        sex = v;
    }

    public void e(String v) {
        national = v;
    }

    public void f(String v) {
        birthday = v;
    }

    public void g(String v) {
        address = v;
    }

    public void h(String v) {
        id = v;
    }

    public void i(String v) {
        issueauthority = v;
    }

    public void j(String v) {
        validity = v;
    }

    public boolean isFront() {
        return front;
    }

    public int isComplete() {
        return complete;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getNational() {
        return national;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getAddress() {
        return address;
    }

    public String getId() {
        return id;
    }

    public String getIssueauthority() {
        return issueauthority;
    }

    public String getValidity() {
        return validity;
    }
}
