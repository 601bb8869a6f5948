/*
 * Classroom settings reply whose student-count flag is a string, not a boolean.
 */
package com.weldemex.kuozhi.bean.setting;

public class ClassroomSetting {
    public String show_student_num_enabled;
}
