package binding

import app.binding.ItemBinder

/**
 * A screen's binding config: its layout, the variable its view model is bound under, the view
 * model, and extra variables (addBindingParam). It is the same class as app.binding.ItemBinder,
 * under the name these screens use.
 */
typealias DataBindingConfig = ItemBinder
