package sc.stamp.briralix.template.model
