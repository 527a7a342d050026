// Stand-in: the maker's source annotation that limits subclassing; no served
// error_prone_annotations release has it. It only marks the class.
package com.google.errorprone.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface RestrictedInheritance {
    String explanation();

    String link();

    String allowedOnPath();
}
