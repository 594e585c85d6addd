// Stand-in for DataFixerUpper's Codec, as far as the mod calls it: a typed handle that builds its value from data.
package com.mojang.serialization;

import java.util.function.Function;

@FunctionalInterface
public interface Codec<A> {
    /** Builds a value from its decoded input (in the stand-in, the input the owner of the codec defines). */
    A decode(Object input);

    /** Writes a value in the given format; a codec that can't write answers with an error. */
    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
        return DataResult.error("This codec does not encode");
    }

    static <A> Codec<A> of(Function<Object, A> decoder) {
        return decoder::apply;
    }
}
