package speccheck;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a JUnit 4 test method that SpecCheck.grade runs, in ascending order, for nPoints points.
 * A failure is reported with msg in front of JUnit's message. A test that gives no points is
 * checked but earns none.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SpecCheckTest {
	int order();

	int nPoints() default 0;

	String msg() default "";
}
