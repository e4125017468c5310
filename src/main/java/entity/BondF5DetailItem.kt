package entity

/** The bond valuation detail row (model.BondF5DetailItem) under the name the valuation chart files import. */
typealias BondF5DetailItem = model.BondF5DetailItem
