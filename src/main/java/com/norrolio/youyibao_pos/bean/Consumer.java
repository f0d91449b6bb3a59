/*
 * Holds a customer's profile as eleven String fields, each with a plain getter and setter and no
 * validation or conversion, so dates, money and lists all stay as raw text for the caller to
 * format or parse.
 */
package com.norrolio.youyibao_pos.bean;

/**
 * 顾客资料
 */
public class Consumer {
    private String name;
    private String sex;
    /**
     * birth is a String; nothing here checks its format.
     */
    private String birth;
    private String email;
    private String edu;
    private String job;
    /**
     * salary is text as well, not a number.
     */
    private String salary;
    /**
     * Field, getter and setter all use the name interset; a getter-based mapper such as Jackson
     * takes its property name from getInterset, so renaming any one of them changes which key
     * fills it.
     */
    private String interset;
    private String events;
    private String address;
    private String photocard;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEdu() {
        return edu;
    }

    public void setEdu(String edu) {
        this.edu = edu;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getInterset() {
        return interset;
    }

    public void setInterset(String interset) {
        this.interset = interset;
    }

    public String getEvents() {
        return events;
    }

    public void setEvents(String events) {
        this.events = events;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhotocard() {
        return photocard;
    }

    public void setPhotocard(String photocard) {
        this.photocard = photocard;
    }
}
