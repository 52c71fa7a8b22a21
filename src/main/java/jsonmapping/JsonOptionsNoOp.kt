/*
 * Another function object that receives a v_2 builder and does nothing.
 */
package jsonmapping

import tv.v_2

object JsonOptionsNoOp : (v_2) -> Unit {
    override fun invoke(builder: v_2) {
        // no op
    }
}
