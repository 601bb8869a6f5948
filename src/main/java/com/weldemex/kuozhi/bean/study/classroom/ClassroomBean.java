/*
 * One classroom in the user's list: its id, title, cover, and course and student counts.
 */
package com.weldemex.kuozhi.bean.study.classroom;

import com.weldemex.kuozhi.bean.Cover;

public class ClassroomBean {
    public int id;
    public String title;
    public Cover cover;
    public int courseNum;
    public int studentNum;
}
