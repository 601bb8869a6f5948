/*
 * Empty holder for one school banner; it declares no fields.
 */
package com.weldemex.kuozhi.bean.school;

public class SchoolBanner {
}
