/*
 * One course in the user's course lists, with learned and published task counts and its parent
 * course set.
 */
package com.weldemex.kuozhi.bean.study.course;

import com.weldemex.kuozhi.bean.Cover;

public class StudyCourse {
    public int id;
    public String title;
    public int learnedNum;
    public int publishedTaskNum;
    public CourseSet courseSet;

    public static class CourseSet {
        public int id;
        public String title;
        public Cover cover;
    }
}
