/*
 * A concrete SubscriberProcessor with its empty default handlers, for callers that override only
 * what they need.
 */
package com.weldemex.kuozhi.util.http;

public class SimpleSubscriber<T> extends SubscriberProcessor<T> {
}
