// Stand-in for DataFixerUpper's DynamicOps, as far as the mod calls it: marks the data format a codec writes.
package com.mojang.serialization;

public interface DynamicOps<T> {
}
