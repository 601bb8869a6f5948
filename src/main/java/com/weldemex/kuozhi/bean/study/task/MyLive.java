package com.weldemex.kuozhi.bean.study.task;

/**
 * A live task of today's schedule, with the course and the classroom it belongs to.
 */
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
