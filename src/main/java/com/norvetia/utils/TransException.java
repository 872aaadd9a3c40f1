/*
 * Checked exception raised by these utilities on key-loading, packing and signature failures;
 * Lombok adds accessors for retcode and retmsg.
 */
package com.norvetia.utils;

import lombok.Data;

@Data
public class TransException extends Exception
{
    private String retcode;
    private String retmsg;

    public TransException() {
    }

    public TransException(String message) {
        super(message);
    }

    public TransException(String message, Throwable cause) {
        super(message, cause);
    }



}
