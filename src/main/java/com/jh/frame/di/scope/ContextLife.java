/*
 * Qualifier that lets two Context bindings coexist, told apart by their string value.
 */
package com.jh.frame.di.scope;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * 区分 Context 的来源："Application" 或 "Activity"
 */
@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ContextLife {
    String value() default "Application";
}
