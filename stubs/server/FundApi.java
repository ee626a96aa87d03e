/*
 * Part of the back-end stand-in (BackEnd): the answers for funds, trading, shop and cards (part fund-trade), computed from the request
 * and the data file.
 */
package server;

final class FundApi implements BackEnd.Api {
}
