package net.fabricmc.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for Fabric Loader's Environment: marks code for one side only. */
@Retention(RetentionPolicy.CLASS)
public @interface Environment {
    EnvType value();
}
