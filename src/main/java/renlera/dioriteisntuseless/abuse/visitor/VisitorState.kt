/*
 * Holds one constant, MAX_REWARD, visible only inside this file.
 */
package renlera.dioriteisntuseless.abuse.visitor

private const val MAX_REWARD = 64
