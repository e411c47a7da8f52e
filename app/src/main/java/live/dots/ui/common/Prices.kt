/*
 * Holds mutable order, discount and packaging price amounts. The no-argument constructor sets all
 * four to zero.
 */
package live.dots.ui.common

class Prices(
    var orderPrice: Double,
    var orderDiscountPrice: Double = 0.0,
    var dishPackagePrice: Double,
    var orderPackagePrice: Double,
) {
    constructor() : this(0.0, 0.0, 0.0, 0.0)
}
