package com.dradavio.app;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
  public static final class permission {
    /**
     * Permission string scoped to this application id for push messages.
     */
    public static final String MIPUSH_RECEIVE = "com.dradavio.app.permission.MIPUSH_RECEIVE";
  }
}
