// Stand-in for the analytics SDK's log message codes (outside code the com.talmetec/com.config copies call);
// each code is its own name.
package com.config.strings;

public class StringConstants {
    public static final String ERROR_TEXT_EMPTY = "ERROR_TEXT_EMPTY";
    public static final String ERROR_CONTEXT_NULL = "ERROR_CONTEXT_NULL";
    public static final String EVENT_ID_EMPTY = "EVENT_ID_EMPTY";
    public static final String EVENT_ID_RESERVED = "EVENT_ID_RESERVED";
    public static final String EVENT_MAP_EMPTY = "EVENT_MAP_EMPTY";
    public static final String EVENT_KEY_RESERVED = "EVENT_KEY_RESERVED";
    public static final String EXCEPTION_ARGS_NULL = "EXCEPTION_ARGS_NULL";
    public static final String PAGE_START_TRACE = "PAGE_START_TRACE";
    public static final String RESUME_CONTEXT_NOT_ACTIVITY = "RESUME_CONTEXT_NOT_ACTIVITY";
    public static final String PAGE_END_TRACE = "PAGE_END_TRACE";
    public static final String PAUSE_CONTEXT_NULL = "PAUSE_CONTEXT_NULL";
    public static final String PAUSE_CONTEXT_NOT_ACTIVITY = "PAUSE_CONTEXT_NOT_ACTIVITY";
    public static final String EXTRA_CONTEXT_NULL = "EXTRA_CONTEXT_NULL";
    public static final String emptyParams = "emptyParams";
    public static final String invalidParamKey = "invalidParamKey";
    public static final String nullParamValue = "nullParamValue";
    public static final String invalidParamValue = "invalidParamValue";
    public static final String invalidLabelEvent = "invalidLabelEvent";
    public static final String reservedLabelEvent = "reservedLabelEvent";
    public static final String invalidEventId = "invalidEventId";
    public static final String reservedEventId = "reservedEventId";
    public static final String reservedParamKey = "reservedParamKey";
}
