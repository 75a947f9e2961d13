/*
 * Replacement of androidx.hilt:hilt-common's @Assisted (androidx.hilt 1.0.0-alpha, not served by any registry here).
 * Marks the SavedStateHandle parameter of a view model that the checked-in *_AssistedFactory classes construct.
 */
package androidx.hilt;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.CLASS)
public @interface Assisted {
}
