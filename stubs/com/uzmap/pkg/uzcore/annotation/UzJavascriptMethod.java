package com.uzmap.pkg.uzcore.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for the APICloud engine's mark on a module method that JavaScript calls. */
@Retention(RetentionPolicy.RUNTIME)
public @interface UzJavascriptMethod {
}
