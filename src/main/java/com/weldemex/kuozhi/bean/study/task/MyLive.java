/*
 * One of today's live sessions, with its start time held as a string and the course or classroom
 * it belongs to.
 */
package com.weldemex.kuozhi.bean.study.task;

public class MyLive {
    public int id;
    public String title;
    public String startTime;
    public Owner course;
    public Owner classroom;

    public static class Owner {
        public int id;
        public String title;
    }
}
