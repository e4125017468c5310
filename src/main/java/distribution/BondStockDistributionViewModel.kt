package distribution

/**
 * One issuer of a government's bonds on the government issuer page (IssuerInfoAdapter): its name
 * and its bonds' outstanding balance in hundred million CNY ("" when the answer has none).
 */
class BondStockDistributionViewModel {
    var name: String = ""
    var balance: String = ""
}
