package cn.galvizo.utils;

/**
 * Usage statistics hook of the sign-in and shop screens, made when a level or coin change has been
 * handled; it records nothing on the device (the statistics SDK is not part of this build).
 */
public class StatHelper {
}
