/*
 * Part of the back-end stand-in (BackEnd): the answers for video and live screens (part video), computed from the request
 * and the data file.
 */
package server;

final class VideoApi implements BackEnd.Api {
}
