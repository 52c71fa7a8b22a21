/*
 * Function object that takes a v_2 builder and leaves it unchanged.
 */
package jsonmapping

import tv.v_2

object JsonAdapterNoOp : (v_2) -> Unit {
    override fun invoke(builder: v_2) {
        // no op
    }
}
